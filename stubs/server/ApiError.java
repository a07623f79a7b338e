// Stand-in for the shop's server: a refusal that a handler throws; answered as {code, message}.
package server;

public class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** Plain failure, HttpCodes.FAIL (400). */
    public static ApiError fail(String message) {
        return new ApiError(400, message);
    }
}
