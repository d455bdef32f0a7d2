/*
 * Turns an Iterable into a backpressured stream. Subscribing takes one iterator, completes at once
 * when it has no element, and otherwise hands the subscriber a subscription that pulls items only
 * as demand allows. The base subscription keeps outstanding demand in its own counter: a
 * Long.MAX_VALUE request emits everything in fastPath, and other requests are counted in slowPath.
 * Conditional subscribers get a variant that counts only the items they accept, and poll lets the
 * same object serve as a synchronous queue.
 */
package unnamed;

import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.Iterator;

/**
 * Emits the contents of an Iterable source.
 *
 * @param <T> the value type
 */
public final class IterableSource<T> extends FlowPublisher<T> {

    /**
     * One iterator is asked for on each subscription, so each subscriber walks its own iteration.
     */
    public final Iterable<? extends T> source;

    public IterableSource(Iterable<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(FlowSubscriber<? super T> s) {
        Iterator<? extends T> it;

        try {
            // If iterator() throws, the subscriber gets an empty subscription and then the error,
            // and no exception escapes subscribe.
            it = source.iterator();
        } catch (Throwable e) {
            FatalErrors.rethrowIfFatal(e);
            EmptySubscription.error(e, s);
            return;
        }

        subscribeIterator(s, it);
    }

    public static <T> void subscribeIterator(FlowSubscriber<? super T> s, Iterator<? extends T> it) {
        boolean hasNext;
        try {
            // Checked once before any subscription exists. Both emission loops and the first poll
            // call next before hasNext, which works only because an element is known to exist
            // here.
            hasNext = it.hasNext();
        } catch (Throwable e) {
            FatalErrors.rethrowIfFatal(e);
            EmptySubscription.error(e, s);
            return;
        }

        if (!hasNext) {
            EmptySubscription.complete(s);
            return;
        }

        // Conditional subscribers get the variant in which the result of tryOnNext decides whether
        // an item uses up demand.
        if (s instanceof ConditionalFlowSubscriber) {
            s.onSubscribe(new ConditionalIteratorSubscription<T>((ConditionalFlowSubscriber<? super T>) s, it));
        } else {
            s.onSubscribe(new IteratorSubscription<T>(s, it));
        }
    }

    public static abstract class BaseIteratorSubscription<T> extends QueueSubscriptionBase<T> {

        private static final long serialVersionUID = -2252972430506210021L;

        /**
         * Set to null by clear, after which poll returns null and isEmpty reports true.
         */
        public Iterator<? extends T> iterator;

        /**
         * Volatile because cancel may run on another thread while a loop emits. The loops read it
         * after every call into the iterator or the subscriber.
         */
        public volatile boolean cancelled;

        /**
         * False until the first poll, which skips hasNext because subscribeIterator already saw an
         * element.
         */
        public boolean fused;

        public BaseIteratorSubscription(Iterator<? extends T> iterator) {
            this.iterator = iterator;
        }

        /**
         * For items a and b, the first poll returns a without a check. The second checks hasNext
         * and returns b, and the third finds nothing and returns null.
         */
        @Override
        public final T poll() {
            Iterator<? extends T> it = iterator;
            if (it == null) {
                return null;
            }
            if (!fused) {
                fused = true;
            } else if (!it.hasNext()) {
                return null;
            }

            // A null element throws here rather than being returned, since poll uses null to mean
            // no more items.
            return ObjectChecks.requireNonNull(iterator.next(), "Iterator.next() returned a null value");
        }

        @Override
        public final boolean isEmpty() {
            Iterator<? extends T> it = iterator;
            return it == null || !it.hasNext();
        }

        @Override
        public final void clear() {
            iterator = null;
        }

        /**
         * Grants only the lowest bit of the requested mode: a mode of 3 yields 1, and a mode of 2
         * yields 0, which refuses it.
         */
        @Override
        public final int requestFusion(int mode) {
            return mode & 1;
        }

        /**
         * Only raises the flag; a loop that is already running returns at its next check.
         */
        @Override
        public final void cancel() {
            cancelled = true;
        }

        @Override
        public final void request(long n) {
            // Non-positive amounts are rejected by validate and start no emission.
            if (SubscriptionHelper.validate(n)) {
                // Emission starts only when add returns 0. A request made while a loop runs just
                // adds to the counter, which slowPath reads again before it stops.
                if (RequestCounters.add(this, n) == 0L) {
                    // Long.MAX_VALUE means unbounded demand, so fastPath emits without counting.
                    if (n == Long.MAX_VALUE) {
                        fastPath();
                    } else {
                        slowPath(n);
                    }
                }
            }
        }

        public abstract void fastPath();

        /**
         * Emits up to r items, then reads demand again before it decides whether to stop.
         */
        public abstract void slowPath(long r);
    }

    public static final class IteratorSubscription<T> extends BaseIteratorSubscription<T> {


        private static final long serialVersionUID = -6022804456014692607L;

        public final FlowSubscriber<? super T> actual;

        public IteratorSubscription(FlowSubscriber<? super T> actual, Iterator<? extends T> iterator) {
            super(iterator);
            this.actual = actual;
        }

        /**
         * Each pass calls next, checks for null, emits, then calls hasNext. The cancelled flag is
         * tested around every step because each call can run code that cancels.
         */
        @Override
        public void fastPath() {
            Iterator<? extends T> iter = this.iterator;
            FlowSubscriber<? super T> actual = this.actual;

            for (; ; ) {
                if (cancelled) {
                    return;
                }

                T v;

                try {
                    v = iter.next();
                } catch (Throwable e) {
                    FatalErrors.rethrowIfFatal(e);
                    actual.onError(e);
                    return;
                }

                if (cancelled) {
                    return;
                }

                // A null element ends the stream with a NullPointerException instead of being
                // emitted.
                if (v == null) {
                    actual.onError(new NullPointerException("Iterator.next() returned a null value"));
                    return;
                }

                actual.onNext(v);

                if (cancelled) {
                    return;
                }

                boolean b;

                try {
                    b = iter.hasNext();
                } catch (Throwable e) {
                    FatalErrors.rethrowIfFatal(e);
                    actual.onError(e);
                    return;
                }

                if (!b) {
                    if (cancelled) {
                        return;
                    }

                    actual.onComplete();
                    return;
                }
            }
        }

        /**
         * e counts the items emitted since demand was last settled, and r is the demand seen so
         * far.
         */
        @Override
        public void slowPath(long r) {
            Iterator<? extends T> iter = this.iterator;
            FlowSubscriber<? super T> actual = this.actual;

            long e = 0L;

            for (; ; ) {

                while (e != r) {
                    if (cancelled) {
                        return;
                    }

                    T v;
                    try {
                        v = iter.next();
                    } catch (Throwable ex) {
                        FatalErrors.rethrowIfFatal(ex);
                        actual.onError(ex);
                        return;
                    }

                    if (cancelled) {
                        return;
                    }

                    if (v == null) {
                        actual.onError(new NullPointerException("Iterator.next() returned a null value"));
                        return;
                    }

                    actual.onNext(v);

                    if (cancelled) {
                        return;
                    }

                    boolean b;

                    try {
                        b = iter.hasNext();
                    } catch (Throwable ex) {
                        FatalErrors.rethrowIfFatal(ex);
                        actual.onError(ex);
                        return;
                    }

                    if (!b) {
                        if (cancelled) {
                            return;
                        }

                        actual.onComplete();
                        return;
                    }

                    e++;
                }

                // Once e reaches r, demand is read again, and new requests let the loop continue
                // without resetting e. With request(2) alone, two items go out, get returns 2,
                // addAndGet(-2) gives 0 and the method returns. If request(3) came in meanwhile,
                // get returns 5, and after three more items addAndGet(-5) gives 0.
                r = get();
                if (e == r) {
                    r = addAndGet(-e);
                    // Returning at zero passes emission to the next request call, which will find
                    // the counter at zero.
                    if (r == 0L) {
                        return;
                    }
                    e = 0L;
                }
            }
        }
    }

    public static final class ConditionalIteratorSubscription<T> extends BaseIteratorSubscription<T> {


        private static final long serialVersionUID = -6022804456014692607L;

        public final ConditionalFlowSubscriber<? super T> actual;

        public ConditionalIteratorSubscription(ConditionalFlowSubscriber<? super T> actual, Iterator<? extends T> iterator) {
            super(iterator);
            this.actual = actual;
        }

        @Override
        public void fastPath() {
            Iterator<? extends T> iter = this.iterator;
            ConditionalFlowSubscriber<? super T> actual = this.actual;

            for (; ; ) {
                if (cancelled) {
                    return;
                }

                T v;

                try {
                    v = iter.next();
                } catch (Throwable e) {
                    FatalErrors.rethrowIfFatal(e);
                    actual.onError(e);
                    return;
                }

                if (cancelled) {
                    return;
                }

                if (v == null) {
                    actual.onError(new NullPointerException("Iterator.next() returned a null value"));
                    return;
                }

                // The tryOnNext result is ignored here because demand is unbounded.
                actual.tryOnNext(v);

                if (cancelled) {
                    return;
                }

                boolean b;

                try {
                    b = iter.hasNext();
                } catch (Throwable e) {
                    FatalErrors.rethrowIfFatal(e);
                    actual.onError(e);
                    return;
                }

                if (!b) {
                    break;
                }
            }

            if (cancelled) {
                return;
            }

            actual.onComplete();
        }

        @Override
        public void slowPath(long r) {
            Iterator<? extends T> iter = this.iterator;
            ConditionalFlowSubscriber<? super T> actual = this.actual;

            long e = 0L;
            for (; ; ) {

                while (e != r) {
                    if (cancelled) {
                        return;
                    }

                    T v;

                    try {
                        v = iter.next();
                    } catch (Throwable ex) {
                        FatalErrors.rethrowIfFatal(ex);
                        actual.onError(ex);
                        return;
                    }

                    if (cancelled) {
                        return;
                    }

                    if (v == null) {
                        actual.onError(new NullPointerException("Iterator.next() returned a null value"));
                        return;
                    }

                    // True when the subscriber accepted the item; only accepted items use up
                    // demand.
                    boolean b = actual.tryOnNext(v);

                    if (cancelled) {
                        return;
                    }

                    boolean b2;

                    try {
                        b2 = iter.hasNext();
                    } catch (Throwable ex) {
                        FatalErrors.rethrowIfFatal(ex);
                        actual.onError(ex);
                        return;
                    }

                    if (!b2) {
                        if (cancelled) {
                            return;
                        }

                        actual.onComplete();
                        return;
                    }

                    // Rejected items are not counted. With r of 2, a rejected and b and c
                    // accepted, three items are pulled before e reaches 2.
                    if (b) {
                        e++;
                    }
                }

                r = get();
                if (e == r) {
                    r = addAndGet(-e);
                    if (r == 0L) {
                        return;
                    }
                    e = 0L;
                }
            }
        }
    }
}
