/*
 * Keeps two static lists of initialize and destroy Runnables. Either list runs in registration
 * order on one SwingWorker background thread, and an optional finish callback is then posted to
 * the event dispatch thread. Register events with the add methods before starting a run.
 * initializeAll blocks its caller for up to 60 seconds, while destroyAll returns the latch so the
 * caller can choose whether to wait. The lists are never cleared, so every run repeats all
 * registered events.
 */
package cn.belnedor.swing.core.lifecycle;

import cn.hutool.core.date.StopWatch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LifecycleManager {

    private static final Logger log = LoggerFactory.getLogger(LifecycleManager.class);

    private static List<Runnable> destroyEventList = new ArrayList<>();

    private static List<Runnable> initializeEventList = new ArrayList<>();

    public static void addDestroyEvent(Runnable destroyEvent) {
        destroyEventList.add(destroyEvent);
    }

    public static void addInitializeEvent(Runnable initializeEvent) {
        initializeEventList.add(initializeEvent);
    }

    public static int getDestroyEventCount() {
        return destroyEventList.size();
    }

    public static List<Runnable> getDestroyEventList() {
        // This returns the live list, so changes made by a caller alter what destroyAll runs.
        return destroyEventList;
    }

    public static void initializeAll() {
        initializeAll(null);
    }

    /**
     * The latch is null when no destroy events are registered.
     */
    public static CountDownLatch destroyAll() {
        return destroyAll(null);
    }

    public static CountDownLatch destroyAll(Runnable destroyFinishEvent) {
        return eventListDoSwingWork(destroyEventList, destroyFinishEvent);
    }

    public static void initializeAll(Runnable initializeFinishEvent) {
        StopWatch sw = new StopWatch();
        sw.start();
        CountDownLatch cdl = eventListDoSwingWork(initializeEventList, initializeFinishEvent);
        try {
            // A null latch means the list was empty, so there is nothing to wait for.
            if (cdl != null) {
                // The timed await's result is ignored, so after 60 seconds this returns even if
                // events are still running.
                cdl.await(60, TimeUnit.SECONDS);
            }
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            // On interrupt the trace is printed and the method returns, but finally still stops
            // the watch and logs.
            return;
        } finally {
            sw.stop();
            log.info("lifecycle thread toast:{}", sw.getTotalTimeMillis());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static CountDownLatch eventListDoSwingWork(List<Runnable> eventList, Runnable callEvent) {
        int eventSize = eventList.size();
        if (eventSize == 0) {
            // With no events the callback is still posted, so callers always get a finish
            // notification.
            if (callEvent != null) {
                SwingUtilities.invokeLater(callEvent);
            }
            return null;
        }

        // One count per event; with 3 events the count starts at 3 and reaches 0 after the third
        // finishes, whether or not it failed.
        CountDownLatch cdl = new CountDownLatch(eventSize);
        SwingWorker swingWorker = new SwingWorker() {
            @Override
            protected Void doInBackground() throws Exception {
                // Events run one after another on a single worker thread, and a failing event is
                // logged without stopping the rest.
                eventList.forEach(event -> {
                    try {
                        event.run();
                    } catch (Exception e) {
                        log.error("lifecycle exec error:" + e.getMessage());
                    } finally {
                        cdl.countDown();
                    }
                });
                return null;
            }

            @Override
            protected void done() {
                try {
                    // done runs on the event dispatch thread after doInBackground, by which point
                    // the latch is normally already zero.
                    cdl.await();
                } catch (InterruptedException e) {
                    log.error("InterruptedException never or code error!!!", e);
                }
                if (callEvent != null) {
                    // Posting the callback with invokeLater makes it run after the events already
                    // waiting in the queue, not inside done.
                    SwingUtilities.invokeLater(callEvent);
                }
            }
        };
        swingWorker.execute();
        // The latch is returned at once, before any event has necessarily finished.
        return cdl;
    }

}
