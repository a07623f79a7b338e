package com.lc.solontechnologiesapp.utils

/**
 * Declares no members.
 */
class ArrayUtils {
}
