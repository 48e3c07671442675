package pairs;

/** An upload's result: code 1 success, 2 failure, 3 no account; data or message. */
public final class UploadResult {
    public final int code;
    public final Object data;

    public UploadResult(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public final boolean isSuccess() {
        return code == 1;
    }

    @Override
    public final String toString() {
        return "UploadResult{code=" + code + ", data=" + data + "}";
    }
}
