/*
 * Completable operator that subscribes to source and, if it fails, maps the error to a fallback
 * producer and subscribes to that instead. One ReplaceableDisposable is handed downstream first,
 * and each inner subscription replaces its contents, so disposing downstream always reaches
 * whichever producer is current. Completion from either producer is passed straight through, and
 * only the first error triggers a fallback.
 */
package unnamed;

public final class CompletableResumeNext extends CompletableBase {
    public final CompletableProducer source;
    public final ThrowingFunction<? super Throwable, ? extends CompletableProducer> errorMapper;

    public CompletableResumeNext(CompletableProducer source, ThrowingFunction<? super Throwable, ? extends CompletableProducer> errorMapper) {
        this.source = source;
        this.errorMapper = errorMapper;
    }

    @Override
    public void subscribeActual(CompletableListener observer) {
        // Sent downstream before subscribing upstream so a dispose can arrive before the source
        // emits.
        var parent = new ReplaceableDisposable();
        observer.onSubscribe(parent);
        source.subscribe(new ResumeNextObserver(observer, parent));
    }

    public final class ResumeNextObserver implements CompletableListener {
        public final CompletableListener downstream;
        public final ReplaceableDisposable disposables;

        public ResumeNextObserver(CompletableListener downstream, ReplaceableDisposable disposables) {
            this.downstream = downstream;
            this.disposables = disposables;
        }

        @Override
        public void onSubscribe(DisposableHandle d) {
            this.disposables.replace(d);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        /**
         * If the mapper throws, ExceptionHelper.throwIfFatal sees the failure first, and
         * downstream then gets a CombinedException holding both the mapper failure and the
         * original error; a null result becomes a NullPointerException caused by the original
         * error.
         */
        @Override
        public void onError(Throwable e) {
            CompletableProducer next;
            try {
                next = errorMapper.apply(e);
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                downstream.onError(new CombinedException(ex, e));
                return;
            }
            if (next == null) {
                Throwable npe = new NullPointerException("The CompletableConsumable returned is null");
                npe.initCause(e);
                downstream.onError(npe);
                return;
            }
            next.subscribe(new FallbackObserver());
        }

        /**
         * Errors from the fallback are passed on without mapping again, so at most one fallback is
         * tried.
         */
        public final class FallbackObserver implements CompletableListener {

            @Override
            public void onSubscribe(DisposableHandle d) {
                ResumeNextObserver.this.disposables.replace(d);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                downstream.onError(t);
            }
        }
    }
}
