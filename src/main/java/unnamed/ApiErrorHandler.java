package unnamed;

import com.google.gson.stream.MalformedJsonException;
import com.fennenex.player.letras.backend.retrofit.RetrofitError;

import java.net.UnknownHostException;

public class ApiErrorHandler {
    public static int unknownStatusCode = -1;

    public static <T> ApiResult<T> buildFailure(ApiCall<T> call, Throwable t) {
        if (call != null && call.isCanceled())
            return new ApiResult<>(null, RetrofitError.CANCELED, unknownStatusCode);
        if (t instanceof MalformedJsonException)
            return new ApiResult<>(null, RetrofitError.MALFORMED_JSON, unknownStatusCode);
        if (t instanceof UnknownHostException)
            return new ApiResult<>(null, RetrofitError.NO_CONNECTION, unknownStatusCode);
        return new ApiResult<>(null, RetrofitError.SERVER_ERROR, unknownStatusCode);
    }

    public static <T> void notifyFailure(ApiCall<T> call, Throwable t, ApiCallback<T> callback) {
        ApiResult apiResult = buildFailure(call, t);
        notifyError(callback, apiResult.getError(), apiResult.getStatusCode());
    }

    public static <T> ApiResult<T> parseResponse(ApiResponse<T> response, ApiCall<T> call) {
        if (response.isSuccessful()) {
            T responseBody = response.body();
            String method = call.getRequest().getMethod().toUpperCase();
            if (responseBody != null || !method.equalsIgnoreCase("GET")) {
                // API success
                return new ApiResult<>(responseBody, RetrofitError.NO_ERROR, unknownStatusCode);
            } else {
                // response body null
                return new ApiResult<>(null, RetrofitError.EMPTY_RESPONSE, unknownStatusCode);
            }
        } else {
            int statusCode = response.code();
            RetrofitError error = RetrofitError.GENERIC_API_ERROR;
            if (statusCode >= 500 && statusCode < 600) {
                error = RetrofitError.SERVER_ERROR;
                if (call != null) {
                    call.getRequest();
                }
            }
            // API error
            return new ApiResult<>(null, error, statusCode);
        }
    }

    public static <T> void notifyResponse(ApiResponse<T> response, ApiCall<T> call, ApiCallback<T> callback) {
        ApiResult apiResult = parseResponse(response, call);
        if (apiResult.getError() == RetrofitError.NO_ERROR)
            notifySuccess(callback, apiResult.getData());
        else
            notifyError(callback, apiResult.getError(), response.code());
    }

    public static void notifyError(ApiCallback callback, RetrofitError error, int statusCode) {
        callback.onError(error, statusCode);
    }

    public static <T> void notifySuccess(ApiCallback<T> callback, T data) {
        callback.onSuccess(data);
    }
}
