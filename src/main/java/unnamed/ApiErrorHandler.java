/*
 * Turns Retrofit call outcomes into ApiResponse values and forwards them to an ApiCallback. Thrown
 * failures go through buildFailure, which checks for cancellation first and then the exception
 * type. Completed HTTP replies go through parseResponse, which tells apart bodies that count as
 * success, empty GET bodies and error status codes. notifyFailure and notifyResponse wrap these
 * two and end in exactly one callback call, onSuccess or onError, so a caller needs only the
 * notify methods.
 */
package unnamed;

import com.google.gson.stream.MalformedJsonException;
import com.fennenex.player.letras.backend.retrofit.RetrofitError;

import java.net.UnknownHostException;
import retrofit2.Call;
import retrofit2.Response;

public class ApiErrorHandler {
    /**
     * Status code put into every result that carries no HTTP code: all thrown failures and every
     * successful reply.
     */
    public static int unknownStatusCode = -1;

    /**
     * Order matters: a canceled call is reported as CANCELED whatever the exception is, and any
     * exception not matched below falls through to SERVER_ERROR.
     */
    public static <T> ApiResponse<T> buildFailure(Call<T> call, Throwable t) {
        if (call != null && call.isCanceled())
            return new ApiResponse<>(null, RetrofitError.CANCELED, unknownStatusCode);
        if (t instanceof MalformedJsonException)
            return new ApiResponse<>(null, RetrofitError.MALFORMED_JSON, unknownStatusCode);
        if (t instanceof UnknownHostException)
            return new ApiResponse<>(null, RetrofitError.NO_CONNECTION, unknownStatusCode);
        return new ApiResponse<>(null, RetrofitError.SERVER_ERROR, unknownStatusCode);
    }

    public static <T> void notifyFailure(Call<T> call, Throwable t, ApiCallback<T> callback) {
        ApiResponse<T> apiResult = buildFailure(call, t);
        notifyError(callback, apiResult.getError(), apiResult.getCode());
    }

    public static <T> ApiResponse<T> parseResponse(Response<T> response, Call<T> call) {
        if (response.isSuccessful()) {
            T responseBody = response.body();
            String method = call.request().method().toUpperCase();
            // A success with no body still counts as success for any method except GET. For GET it
            // becomes EMPTY_RESPONSE, so a bodiless reply to a DELETE yields NO_ERROR with a null
            // body.
            if (responseBody != null || !method.equalsIgnoreCase("GET")) {
                // API success
                return new ApiResponse<>(responseBody, RetrofitError.NO_ERROR, unknownStatusCode);
            } else {
                // response body null
                return new ApiResponse<>(null, RetrofitError.EMPTY_RESPONSE, unknownStatusCode);
            }
        } else {
            int statusCode = response.code();
            RetrofitError error = RetrofitError.GENERIC_API_ERROR;
            // Only 5xx codes become SERVER_ERROR. For example, 404 stays GENERIC_API_ERROR while
            // 503 becomes SERVER_ERROR, and both keep their real status code in the result.
            if (statusCode >= 500 && statusCode < 600) {
                error = RetrofitError.SERVER_ERROR;
                if (call != null) {
                    call.request();
                }
            }
            // API error
            return new ApiResponse<>(null, error, statusCode);
        }
    }

    public static <T> void notifyResponse(Response<T> response, Call<T> call, ApiCallback<T> callback) {
        ApiResponse<T> apiResult = parseResponse(response, call);
        if (apiResult.getError() == RetrofitError.NO_ERROR)
            notifySuccess(callback, apiResult.getBody());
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
