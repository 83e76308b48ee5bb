/*
 * Tinker shell application passing TinkerApplication the all-features flag, delegate application
 * class name, loader class name and false.
 */
package com.altevia.global;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class SampleApplication extends TinkerApplication {
    public SampleApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.altevia.global.App",
                "com.tencent.tinker.loader.TinkerLoader", false);

    }
}
