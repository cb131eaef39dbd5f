/*
 * Entry application class that hands start-up to TinkerApplication, naming the delegate
 * application class and the loader class as strings.
 */
package com.meltevik.fangjinwang.application;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * 真实 LoaderApplication
 */
public class FJWApplicationReal extends TinkerApplication {

    public FJWApplicationReal() {
        super(7,
                "com.meltevik.fangjinwang.application.FJWApplication",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }

}
