/*
 * Filename filter that accepts only names beginning with "cache_", case-sensitively, ignoring the
 * directory.
 */
package com.dalretia.kanjia.tool;

import java.io.File;
import java.io.FilenameFilter;

class CacheFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("cache_");
    }
}
