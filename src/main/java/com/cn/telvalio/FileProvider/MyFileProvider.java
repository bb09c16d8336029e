/*
 * Subclasses the support library FileProvider with no members of its own, so it inherits all of
 * that class's behavior unchanged.
 */
package com.cn.telvalio.FileProvider;

import android.support.v4.content.FileProvider;

public class MyFileProvider  extends FileProvider{
}
