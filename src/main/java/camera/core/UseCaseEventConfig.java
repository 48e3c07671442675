/*
 * Declares the option key for a UseCaseEvents callback and the getter that reads it from a config.
 */
package camera.core;

import app.pipeline.UseCaseEvents;

import config.ConfigOption;
import config.ConfigProvider;
import config.ScanPreviewHelper;

public interface UseCaseEventConfig extends ConfigProvider {
    ConfigOption useCaseEventCallback = ScanPreviewHelper.ComparableItem.of(UseCaseEvents.Callback.class, "camerax.core.useCaseEventCallback");
    UseCaseEvents.Callback getUseCaseEventCallback();
}
