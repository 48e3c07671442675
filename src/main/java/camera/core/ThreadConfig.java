/*
 * Declares the config option, keyed by its string id, under which an Executor for background work
 * is stored.
 */
package camera.core;

import java.util.concurrent.Executor;

import config.ConfigOption;
import config.ConfigProvider;
import config.ScanPreviewHelper;

public interface ThreadConfig extends ConfigProvider {
    ConfigOption backgroundExecutor = ScanPreviewHelper.ComparableItem.of(Executor.class, "camerax.core.thread.backgroundExecutor");
}
