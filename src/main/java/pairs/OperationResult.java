package pairs;

/** A WebDAV operation's result: code 1 success, 2 failure, 3 no account; data or message. */
public final class OperationResult {
    public final int code;
    public final Object data;

    public OperationResult(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public final boolean isSuccess() {
        return code == 1;
    }
}
