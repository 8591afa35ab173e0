package com.base.loginmodel;

/**
 * The presenters' callback: the request classes' LoginCallback under the presenters' name,
 * so a presenter passes itself straight to a request.
 */
public interface RequestCallback extends LoginCallback {
}
