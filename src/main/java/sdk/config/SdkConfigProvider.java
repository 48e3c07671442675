/*
 * Supplies one of two module configurations chosen by variant. Variant 0 requests sdkConfig/obtain
 * at version 5.0.0, and any other value requests cashier/main at version 4.9.0.
 */
package sdk.config;

import module.ModuleInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkConfigProvider extends ModuleInfo {

  /**
   * Fixed at construction, and both methods switch on it, so the request and version always match.
   */
  public final int variant;

  public SdkConfigProvider(int variant) {
    super();
    this.variant = variant;
  }

  @Override
  public final JSONObject buildConfig() throws JSONException {
    switch (this.variant) {
      case 0:
        return ModuleInfo.buildApiRequest("sdkConfig", "obtain");
      default:
        return ModuleInfo.buildApiRequest("cashier", "main");
    }
  }

  @Override
  public final String getVersion() {
    switch (this.variant) {
      case 0:
        return "5.0.0";
      default:
        return "4.9.0";
    }
  }
}
