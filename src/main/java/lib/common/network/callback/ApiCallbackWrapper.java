package lib.common.network.callback;

import android.app.Activity;
import android.content.Context;

import com.ixvovo.wmaapikit.common.ApiException;
import com.ixvovo.wmaapikit.common.IgnoreException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an API call that hands the outcome to a {@link RequestCallback}: the delivered
 * response to onRequestSuccess, an {@link ApiException} (server error code) to
 * onRequestFailure(true, rc, rm), any other error to onRequestFailure(false, "", message), and
 * then onRequestDone with the callback's class name. An {@link IgnoreException} (a response code
 * the API already handled, such as an expired token) reports no failure, only the done call.
 * A null callback is allowed. Nothing is reported to an Activity that is already destroyed.
 */
public class ApiCallbackWrapper<T> implements Observer<T> {

    private final Context mContext;
    private final RequestCallback<T> mCallback;
    private boolean mDone;

    public ApiCallbackWrapper(Context context, RequestCallback<T> callback) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (canDeliver()) {
            mCallback.onRequestSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (canDeliver() && !(e instanceof IgnoreException)) {
            if (e instanceof ApiException) {
                mCallback.onRequestFailure(true, ((ApiException) e).getCode(), e.getMessage());
            } else {
                mCallback.onRequestFailure(false, "", e.getMessage() == null ? "" : e.getMessage());
            }
        }
        done();
    }

    @Override
    public void onComplete() {
        done();
    }

    private void done() {
        if (mDone) {
            return;
        }
        mDone = true;
        if (canDeliver()) {
            mCallback.onRequestDone(mCallback.getClass().getName());
        }
    }

    private boolean canDeliver() {
        if (mCallback == null) {
            return false;
        }
        return !(mContext instanceof Activity) || !((Activity) mContext).isDestroyed();
    }
}
