package appserver;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * Tests only: the app-server stand-in as a JUnit rule. During the test the app reaches it
 * (scanner.server holds its base); then it stops. Its payment checks answer paid once a test sets
 * paidVipTime above 0.
 */
public final class TestAppServer extends AppServer implements TestRule {
    public long paidVipTime = 0;

    private TestAppServer() throws IOException {
        super(0);
    }

    /** Starts the stand-in on a free port: {@code @Rule public final TestAppServer server = TestAppServer.start();} */
    public static TestAppServer start() {
        try {
            return new TestAppServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Statement apply(Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                System.setProperty(config.AppConfig.SERVER_PROPERTY, baseUrl());
                try {
                    base.evaluate();
                } finally {
                    System.clearProperty(config.AppConfig.SERVER_PROPERTY);
                    stop();
                }
            }
        };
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
