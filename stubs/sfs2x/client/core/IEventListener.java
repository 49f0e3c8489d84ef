// Stand-in for the SmartFox client's event listener (not served by any registry); small own implementation.
package sfs2x.client.core;

public interface IEventListener {
    void dispatch(BaseEvent event);
}
