/*
 * Keeps a private ByteStore copy of caller data under a random integer handle, each copy held by a
 * low-priority thread that spins until five minutes pass or it is interrupted and then clears the
 * copy. register creates the map on first use, picks an unused handle and starts the thread.
 * getData and isRunning look entries up by handle. cancel only interrupts, and the thread's own
 * exit path does the clearing.
 */
package service.vcat.smartro.com.data;

import java.util.HashMap;

import service.vcat.smartro.com.utility.Deadline;

public class TimerRegistry {
    /**
     * 1000 * 60 * 5 = 300000 ms, the life of each stored copy.
     */
    public static final long TIMEOUT_MS = 1000L * 60L * 5L;

    private static HashMap<Integer, TimerThread> timers;
    private static class TimerThread extends Thread {
        private ByteStore data;
        private boolean running = true;

        public TimerThread(ByteStore data) {
            this.data = new ByteStore(data.toByteArray());
            this.setPriority(Thread.MIN_PRIORITY);
            // The thread starts inside the constructor, so the deadline counts from registration.
            super.start();
        }

        public void cancel() {
            running = false;
            if (data != null) data.clear();
            this.data = null;
        }

        public ByteStore getData() {
            return data;
        }
        public boolean isRunning(){
            return running;
        }
        @Override
        public void run() {
            super.run();
            Deadline d = new Deadline(TIMEOUT_MS);
            // The empty loop busy-waits. Either interruption or expiry falls through to cancel,
            // after which getData returns null and isRunning returns false.
            while(!this.isInterrupted() && !d.isExpired()) {

            }
            cancel();
        }
    }

    // Public functions
    public static ByteStore getData(int handle){
        if(timers != null && timers.containsKey(handle)){
            return timers.get(handle).getData();
        }
        return null;
    }

    public static boolean isRunning(int handle){
        if(timers != null && timers.containsKey(handle)){
            return timers.get(handle).isRunning();
        }
        return false;
    }

    public static int register(ByteStore data) {
        int temp;
        if(timers == null)
            timers = new HashMap<>();
        while(true){
            // Math.random() is in [0, 1), so the handle is 1 to 16777215 and never 0. The loop
            // redraws until it finds a handle that is not yet a key.
            temp = (int)(Math.random() * 16777215) + 1;
            if(!timers.containsKey(temp)){
                timers.put(temp, new TimerThread(data));
                break;
            }
        }
        return temp;
    }
    public static void cancel(int handle) {
        if(timers != null && timers.containsKey(handle)){
            // The entry stays in the map. Its data is cleared only once the thread notices the
            // interrupt, so isRunning can still be true right after this call.
            timers.get(handle).interrupt();
        }
    }
}
