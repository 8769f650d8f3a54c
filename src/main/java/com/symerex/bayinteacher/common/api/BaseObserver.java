package com.symerex.bayinteacher.common.api;

import com.symerex.bayinteacher.common.model.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps the response envelope: code "200" hands the data to onSuccess, any other code hands
 * code and message to onFailure; a network or parse error reports code "-1" with its message.
 */
public abstract class BaseObserver<T> implements Observer<BaseModel<T>> {

    public static final String SUCCESS_CODE = "200";
    public static final String ERROR_CODE = "-1";

    protected Disposable disposable;

    public abstract void onSuccess(T data);

    public abstract void onFailure(String code, String msg);

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(BaseModel<T> model) {
        if (model == null) {
            onFailure(ERROR_CODE, "empty response");
        } else if (SUCCESS_CODE.equals(model.code)) {
            onSuccess(model.data);
        } else {
            onFailure(model.code, model.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(ERROR_CODE, e == null ? "" : String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
