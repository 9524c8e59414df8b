/*
 * Signals end of input; decodeStream catches it and runs decodeLineSuffix.
 */
package com.selvaro.android.codec;

import java.io.IOException;

class StreamEndException extends IOException {

}
