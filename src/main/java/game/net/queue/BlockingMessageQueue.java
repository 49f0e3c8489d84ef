/*
 * Buffers game events behind one ReentrantLock. put and post append an event and wait while 256
 * are already held. drain hands back every queued event and empties the buffer, then wakes a
 * producer through the notFull condition. drain itself never waits, even when the buffer is empty.
 */
package game.net.queue;

import game.app.core.event.EventBus;
import game.app.core.event.GameEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BlockingMessageQueue implements EventBus {

    /**
     * Once messages reaches this size, put blocks until a drain clears the buffer.
     */
    private static final int QUEUE_CAPACITY = 256;
    private final Lock lock = new ReentrantLock();
    private final Condition notFull = lock.newCondition();
    private final ArrayList<GameEvent> messages = new ArrayList<>(QUEUE_CAPACITY);

    @Override
    public void put(GameEvent message) {
        lock.lock();
        try {
            while (isFull()) {
                // The loop rechecks the size after each wake-up, because a signal or a spurious
                // wake-up does not guarantee room.
                notFull.await();
            }
            messages.add(message);
        } catch (InterruptedException e) {
            // An interrupt while waiting is rethrown unchecked, and the event is not added.
            throw new RuntimeException(e);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void post(GameEvent message) {
        put(message);
    }

    private boolean isFull() {
        return messages.size() == QUEUE_CAPACITY;
    }

    private boolean isEmpty() {
        return messages.size() == 0;
    }

    @Override
    public List<GameEvent> drain() {
        lock.lock();
        try {
            if (isEmpty()) {
                // Signals one waiting producer even when nothing was queued.
                notFull.signal();
                return Collections.emptyList();
            }
            // Events are copied into a new list before the clear, so later puts do not change the
            // list the caller receives.
            List<GameEvent> list = new LinkedList<>();
            list.addAll(messages);
            messages.clear();
            notFull.signal();
            return list;
        } finally {
            lock.unlock();
        }
    }
}
