// Stand-in for the Facebook SDK's FacebookCallback (Java, as the app overrides onSuccess with a nullable result).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
