/*
 * Application class that takes all of its setup from U8Application and adds nothing.
 */
package com.demo;

import com.u8.sdk.U8Application;

public class YDApplication extends U8Application {

}
