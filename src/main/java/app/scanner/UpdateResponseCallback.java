/*
 * OkHttp callback for the version check. It reads the response body and, when the body contains
 * the text versionCode, parses it as JSON and passes it to AppUpdateHelper.parseVersionInfo. JSON
 * and read errors are logged, and a failed call only prints its stack trace.
 */
package app.scanner;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateResponseCallback implements Callback {

    public final AppUpdateHelper helper;

    public UpdateResponseCallback(AppUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // try-with-resources closes the body on every path, which releases the underlying
        // connection.
        try (ResponseBody _body = response.body()) {
            if (_body != null) {
                String responseBody = _body.string();
                // The substring check skips parsing for bodies that cannot hold version data, such
                // as an error page.
                if (responseBody.contains("versionCode")) {
                    JSONObject json = new JSONObject(responseBody);
                    AppUpdateHelper.parseVersionInfo(helper, json);
                }
            }
        } catch (JSONException e) {
            Log.e("AppUpdateHelper", "onResponse: json解析异常", e);
        } catch (IOException e) {
            Log.e("AppUpdateHelper", "onResponse: 响应体解析异常", e);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
