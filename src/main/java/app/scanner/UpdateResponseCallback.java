package app.scanner;

import android.util.Log;

import java.io.IOException;

import http.HttpResponse;
import http.HttpResponseBody;
import http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateResponseCallback implements ResponseCallback {

    public final AppUpdateHelper helper;

    public UpdateResponseCallback(AppUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try (HttpResponseBody _body = response.body) {
            if (_body != null) {
                String responseBody = _body.string();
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
    public void onFailure(IOException e) {
        e.printStackTrace();
    }
}
