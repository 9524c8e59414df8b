/*
 * An IOException subtype that carries a caller-supplied message.
 */
package com.selvaro.android.codec;

import java.io.IOException;

class CodecException extends IOException{

	public CodecException(String s){ super(s); }

}
