/*
 * Holds the source file name and line number that Logger2 reads from a stack frame to prefix each
 * log message.
 */
package com.mellerex.videocon.util;

final class CallerInfo {
	protected String fileName = null;
	protected long lineNumber = 0;

	public final String getFileName() {
		return fileName;
	}

	public final void setLineNumber(long lineNumber) {
		this.lineNumber = lineNumber;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final long getLineNumber() {
		return lineNumber;
	}
}
