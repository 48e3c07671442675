package app.webdav;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import davclient.HttpClient;

import davhandler.ResponseChecks;
import davhandler.ResponseHandler;

import o00oo.OooOo_2;

import o00ooO0o.o00000O0_2;
import o00ooO0o.o0000O00_2;
import o00ooO0o.o0000O_2;
import o00ooO0o.o000Oo0_2;
import o00ooO0o.o000_2;
import o00ooO0o.o0O0O00_2;

import o00ooOOo.oO0000O;

public final class WebDavClient implements HttpClient {

    public o0000O_2 client;

    public WebDavClient() {
        // Configure the dispatcher, then build the client with a connection pool.
        final o00000O0_2 dispatcher = new o00000O0_2();
        // OooO00o is set to 64 while the dispatcher's lock is held, and before the dispatcher is
        // handed to the builder.
        synchronized (dispatcher) {
            dispatcher.OooO00o = 64;
        }
        dispatcher.OooO0Oo();
        dispatcher.OooO0o();
        o0000O_2.OooO00o_2 builder = new o0000O_2.OooO00o_2();
        builder.OooO0O0 = new o0O0O00_2(8, TimeUnit.MINUTES);
        builder.OooO00o = dispatcher;
        client = new o0000O_2(builder);
    }

    @Override
    public <T> T execute(o000_2 request, ResponseHandler<T> handler) throws IOException {
        return handler.handle(new oO0000O(client, request, false).OooO0o0());
    }

    @Override
    public boolean exists(String path) throws IOException {
        o000_2.OooO00o_2 req = new o000_2.OooO00o_2();
        req.OooO0o(path);
        // PROPFIND is sent with a null body.
        req.OooO0o0("PROPFIND", null);
        o000Oo0_2 currentResp = new oO0000O(client, req.OooO0O0(), false).OooO0o0();
        if (currentResp.OooO0oo()){
            ResponseChecks.checkSuccess(currentResp);
            return true;
        } else {
            if (currentResp.OoooOoO == 404){
                return false;
            }
            ResponseChecks.checkSuccess(currentResp);
            return true;
        }
    }

    /**
     * The caller receives the body stream of currentResp and must close it. Nothing in this method
     * closes it.
     */
    public InputStream getStream (String url) throws IOException {
        // Build the request headers from an empty map.
        Map<String, String> headers = Collections.emptyMap();
        String[] namesAndValues = new String[headers.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String name = OooOo_2.o00O0O(entry.getKey()).toString();
            String value = OooOo_2.o00O0O(entry.getValue()).toString();
            o0000O00_2.OooO0O0_2.OooO00o(name);
            o0000O00_2.OooO0O0_2.OooO0O0(value, name);
            namesAndValues[i] = name;
            namesAndValues[i + 1] = value;
            i += 2;
        }
        o000_2.OooO00o_2 req = new o000_2.OooO00o_2();
        req.OooO0o(url);
        req.OooO0OO();
        o0000O00_2.OooO00o_2 headersBuilder = new o0000O00_2.OooO00o_2();
        headersBuilder.OooO00o.addAll(Arrays.asList(namesAndValues));
        req.OooO0OO = headersBuilder;
        o000Oo0_2 currentResp = new oO0000O(client, req.OooO0O0(), false).OooO0o0();
        ResponseChecks.checkSuccess(currentResp);
        return currentResp.Ooooo0o.byteStream();
    }
}
