/*
 * Exposes the resource ID of the reinstall-prompt string as a named constant.
 */
package com.sellerex.titan;

final class StringResources {
    static final int UnsatisfiedLinkErrorReinstallPrompt = R.string.UnsatisfiedLinkErrorReinstallPrompt;
}
