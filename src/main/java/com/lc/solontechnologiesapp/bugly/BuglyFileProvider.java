/*
 * Behaves as androidx FileProvider, declared under its own class name.
 */
package com.lc.solontechnologiesapp.bugly;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
