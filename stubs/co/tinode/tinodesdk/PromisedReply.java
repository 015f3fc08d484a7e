// Replacement of the Tinode SDK's PromisedReply, written from this app's calls: a promise that is resolved or
// rejected once; thenApply/thenCatch return the next promise in the chain. A listener that returns null passes
// the value on (after a handled failure: null); one that returns a promise hands the chain on to it; one that
// throws rejects the next promise. An unhandled rejection passes down the chain.
package co.tinode.tinodesdk;

public class PromisedReply<T> {
    private enum State { WAITING, RESOLVED, REJECTED }

    public abstract static class SuccessListener<U> {
        public abstract PromisedReply<U> onSuccess(U result) throws Exception;
    }

    public abstract static class FailureListener<U> {
        public abstract <E extends Exception> PromisedReply<U> onFailure(E err) throws Exception;
    }

    private State state = State.WAITING;
    private T result;
    private Exception exception;

    private SuccessListener<T> success;
    private FailureListener<T> failure;
    private PromisedReply<T> next;

    public PromisedReply() {}

    public PromisedReply(T result) {
        state = State.RESOLVED;
        this.result = result;
    }

    public PromisedReply(Exception err) {
        state = State.REJECTED;
        exception = err;
    }

    public PromisedReply<T> thenApply(SuccessListener<T> success) {
        return thenApply(success, null);
    }

    public PromisedReply<T> thenCatch(FailureListener<T> failure) {
        return thenApply(null, failure);
    }

    public PromisedReply<T> thenApply(SuccessListener<T> success, FailureListener<T> failure) {
        State now;
        synchronized (this) {
            if (next != null) {
                throw new IllegalStateException("a promise can be chained only once");
            }
            this.success = success;
            this.failure = failure;
            next = new PromisedReply<>();
            now = state;
        }
        if (now == State.RESOLVED) {
            callSuccess();
        } else if (now == State.REJECTED) {
            callFailure();
        }
        return next;
    }

    public void resolve(T result) {
        synchronized (this) {
            if (state != State.WAITING) {
                throw new IllegalStateException("promise already completed");
            }
            state = State.RESOLVED;
            this.result = result;
            if (next == null) {
                return;
            }
        }
        callSuccess();
    }

    public void reject(Exception err) {
        synchronized (this) {
            if (state != State.WAITING) {
                throw new IllegalStateException("promise already completed");
            }
            state = State.REJECTED;
            exception = err;
            if (next == null) {
                return;
            }
        }
        callFailure();
    }

    public synchronized boolean isResolved() {
        return state == State.RESOLVED;
    }

    public synchronized boolean isRejected() {
        return state == State.REJECTED;
    }

    private void callSuccess() {
        if (success == null) {
            next.resolve(result);
            return;
        }
        PromisedReply<T> returned;
        try {
            returned = success.onSuccess(result);
        } catch (Exception e) {
            next.reject(e);
            return;
        }
        handOn(returned, result);
    }

    private void callFailure() {
        if (failure == null) {
            next.reject(exception);
            return;
        }
        PromisedReply<T> returned;
        try {
            returned = failure.onFailure(exception);
        } catch (Exception e) {
            next.reject(e);
            return;
        }
        handOn(returned, null);
    }

    private void handOn(PromisedReply<T> returned, T value) {
        if (returned == null) {
            next.resolve(value);
            return;
        }
        final PromisedReply<T> target = next;
        returned.thenApply(new SuccessListener<T>() {
            @Override
            public PromisedReply<T> onSuccess(T r) {
                target.resolve(r);
                return null;
            }
        }, new FailureListener<T>() {
            @Override
            public <E extends Exception> PromisedReply<T> onFailure(E err) {
                target.reject(err);
                return null;
            }
        });
    }
}
