/*
 * Holds added requests in a priority queue drained by four dispatcher threads, which exist only
 * after start(). Each thread takes a request and either answers it from a fresh cache entry or
 * sends it through the Network. It then parses the reply, stores any cache entry the parse
 * produced, and posts the outcome to a main-thread Handler. currentRequests holds each added
 * request until finish runs after its final delivery, so cancelAll reaches requests that are
 * queued, running or awaiting delivery.
 */
package com.peldalix.torc.network.volley;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests on network dispatcher threads and delivers their results on the main thread. A
 * cacheable request with a fresh cache entry is answered from the cache.
 */
public class RequestQueue {

    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    private static final int NETWORK_THREAD_COUNT = 4;

    /**
     * Sequence numbers rise with each add, so requests of equal priority leave the queue in the
     * order they were added.
     */
    private final AtomicInteger sequenceGenerator = new AtomicInteger();
    private final Set<Request<?>> currentRequests = new HashSet<>();
    private final PriorityBlockingQueue<Request<?>> networkQueue = new PriorityBlockingQueue<>();
    private final Cache cache;
    private final Network network;
    private final ResponseDelivery delivery = new MainThreadDelivery();
    private Thread[] dispatchers = new Thread[0];

    public RequestQueue(Cache cache, Network network) {
        this.cache = cache;
        this.network = network;
    }

    /** Starts the dispatcher threads, stopping any that run. */
    public void start() {
        // Interrupts any earlier threads so a second start() does not leave eight dispatchers
        // running; each old thread exits when take() sees the interrupt.
        stop();
        dispatchers = new Thread[NETWORK_THREAD_COUNT];
        for (int i = 0; i < dispatchers.length; i++) {
            // Only the first thread calls cache.initialize, so it runs once per start even though
            // all four threads read the cache.
            final boolean initializesCache = i == 0;
            dispatchers[i] = new Thread(new Runnable() {
                @Override
                public void run() {
                    dispatch(initializesCache);
                }
            }, "torc-network-" + i);
            dispatchers[i].start();
        }
    }

    public void stop() {
        for (Thread dispatcher : dispatchers) {
            dispatcher.interrupt();
        }
    }

    public <T> Request<T> add(Request<T> request) {
        request.setRequestQueue(this);
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        // Set before networkQueue.add because the priority queue orders requests by sequence when
        // they are inserted.
        request.setSequence(sequenceGenerator.incrementAndGet());
        request.addMarker("add-to-queue");
        networkQueue.add(request);
        return request;
    }

    /**
     * Only sets the cancelled flag: a queued request is later finished in perform without running,
     * while one already running still runs but its result is dropped on delivery.
     */
    public void cancelAll(RequestFilter filter) {
        synchronized (currentRequests) {
            for (Request<?> request : currentRequests) {
                if (filter.apply(request)) {
                    request.cancel();
                }
            }
        }
    }

    public void cancelAll(final Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        cancelAll(new RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return tag.equals(request.getTag());
            }
        });
    }

    void finish(Request<?> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }

    private void dispatch(boolean initializesCache) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        if (initializesCache && cache != null) {
            cache.initialize();
        }
        while (true) {
            Request<?> request;
            try {
                request = networkQueue.take();
            } catch (InterruptedException e) {
                // The interrupt from stop() ends the thread here.
                return;
            }
            perform(request);
        }
    }

    private void perform(Request<?> request) {
        // Cancelled before it started, so it leaves currentRequests and nothing is delivered.
        if (request.isCanceled()) {
            request.finish();
            return;
        }
        try {
            Cache.Entry entry = request.shouldCache() && cache != null ? cache.get(request.getCacheKey()) : null;
            // A hit needs an entry that is neither expired nor due for refresh; the network is
            // then skipped and parsing gets suppressHandlers true.
            if (entry != null && !entry.isExpired() && !entry.refreshNeeded()) {
                request.addMarker("cache-hit");
                delivery.postResponse(request, request.parseNetworkResponse(
                        new NetworkResponse(200, entry.data, entry.responseHeaders, true), true));
                return;
            }
            // A stale entry, or null, is attached before the network call so the request can see
            // what the cache held.
            request.setCacheEntry(entry);
            NetworkResponse networkResponse = network.performRequest(request);
            Response<?> response = request.parseNetworkResponse(networkResponse, false);
            // The entry is stored before delivery, and only when parsing produced one.
            if (request.shouldCache() && cache != null && response.cacheEntry != null) {
                cache.put(request.getCacheKey(), response.cacheEntry);
            }
            delivery.postResponse(request, response);
        } catch (VolleyError error) {
            delivery.postError(request, error);
        } catch (Exception e) {
            // Any other exception, such as one thrown by parsing, is wrapped so the error listener
            // still runs.
            delivery.postError(request, new VolleyError(e));
        }
    }

    /** Hands results to their requests on the main thread, unless the request was cancelled. */
    private static class MainThreadDelivery implements ResponseDelivery {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void postResponse(Request<?> request, Response<?> response) {
            postResponse(request, response, null);
        }

        @Override
        public void postResponse(final Request<?> request, final Response<?> response, final Runnable runnable) {
            handler.post(new Runnable() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public void run() {
                    // A request cancelled after its work ran gets no callback, but it is still
                    // finished.
                    if (!request.isCanceled()) {
                        if (response.isSuccess()) {
                            ((Request) request).deliverResponse(response.result);
                        } else {
                            request.deliverError(response.error);
                        }
                    }
                    // An intermediate response keeps the request in currentRequests until its
                    // final response arrives.
                    if (!response.intermediate) {
                        request.finish();
                    }
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            });
        }

        @Override
        public void postError(Request<?> request, VolleyError error) {
            postResponse(request, Response.error(error));
        }
    }
}
