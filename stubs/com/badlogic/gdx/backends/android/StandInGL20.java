// Stand-in for a device's OpenGL ES 2.0 context: a GL20 proxy that hands out fresh ids, reports shaders as compiled and linked, and otherwise does nothing.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInGL20 {
    private StandInGL20() {}

    public static GL20 create() {
        AtomicInteger ids = new AtomicInteger();
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> invoke(ids, proxy, method, args));
    }

    private static Object invoke(AtomicInteger ids, Object proxy, Method method, Object[] args) {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        if (method.getDeclaringClass() == Object.class) {
            switch (name) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                default: return "StandInGL20";
            }
        }
        boolean gen = name.startsWith("glCreate") || (name.startsWith("glGen") && !name.equals("glGenerateMipmap"));
        if (gen && type == int.class) return ids.incrementAndGet();
        if (gen && args != null && args.length == 2 && args[1] instanceof IntBuffer buffer) {
            int n = (Integer) args[0];
            for (int i = 0; i < n; i++) buffer.put(buffer.position() + i, ids.incrementAndGet());
            return null;
        }
        if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer buffer) {
            int pname = (Integer) args[1];
            // Compile, link and validate status always read 1 here, whereas a real context reports
            // the actual outcome.
            boolean status = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS
                    || pname == GL20.GL_VALIDATE_STATUS;
            buffer.put(buffer.position(), status ? 1 : 0);
            return null;
        }
        // Calls not handled above do nothing, so strings return empty and glGetError returns 0.
        if (type == String.class) return "";
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        return null;
    }
}
