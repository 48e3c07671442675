package appserver;

import java.io.IOException;

/** Tests only: the app-server stand-in, whose payment checks answer paid once paidVipTime is above 0. */
public final class PaidAppServer extends AppServer {
    public long paidVipTime = 0;

    public PaidAppServer(int port) throws IOException {
        super(port);
    }

    @Override
    protected long vipTime(String uuid) {
        return accounts.contains(uuid) ? paidVipTime : 0;
    }

    @Override
    protected String payResult() {
        return paidVipTime > 0 ? "{\"status\":\"支付成功\",\"vipTime\":" + paidVipTime + "}" : super.payResult();
    }
}
