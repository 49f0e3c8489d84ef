// Stand-in for slf4j's Logger under its short name; hands on to org.slf4j.Logger.
package org.a;

import org.slf4j.Logger;

/** Methods a..e are trace, debug, info, warn, error. */
public final class b_2 {
    private final Logger log;

    b_2(Logger log) {
        this.log = log;
    }

    public void a(String msg) { log.trace(msg); }
    public void a(String fmt, Object arg) { log.trace(fmt, arg); }
    public void a(String fmt, Object arg1, Object arg2) { log.trace(fmt, arg1, arg2); }
    public void a(String fmt, Object... args) { log.trace(fmt, args); }
    public void a(String msg, Throwable t) { log.trace(msg, t); }

    public void b(String msg) { log.debug(msg); }
    public void b(String fmt, Object arg) { log.debug(fmt, arg); }
    public void b(String fmt, Object arg1, Object arg2) { log.debug(fmt, arg1, arg2); }
    public void b(String fmt, Object... args) { log.debug(fmt, args); }
    public void b(String msg, Throwable t) { log.debug(msg, t); }

    public void c(String msg) { log.info(msg); }
    public void c(String fmt, Object arg) { log.info(fmt, arg); }
    public void c(String fmt, Object arg1, Object arg2) { log.info(fmt, arg1, arg2); }
    public void c(String fmt, Object... args) { log.info(fmt, args); }
    public void c(String msg, Throwable t) { log.info(msg, t); }

    public void d(String msg) { log.warn(msg); }
    public void d(String fmt, Object arg) { log.warn(fmt, arg); }
    public void d(String fmt, Object arg1, Object arg2) { log.warn(fmt, arg1, arg2); }
    public void d(String fmt, Object... args) { log.warn(fmt, args); }
    public void d(String msg, Throwable t) { log.warn(msg, t); }

    public void e(String msg) { log.error(msg); }
    public void e(String fmt, Object arg) { log.error(fmt, arg); }
    public void e(String fmt, Object arg1, Object arg2) { log.error(fmt, arg1, arg2); }
    public void e(String fmt, Object... args) { log.error(fmt, args); }
    public void e(String msg, Throwable t) { log.error(msg, t); }
}
