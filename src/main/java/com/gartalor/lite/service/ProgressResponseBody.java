/*
 * Wraps an OkHttp ResponseBody so that each read from its source reports the running byte count to
 * a ProgressListener. Length and media type come from the wrapped body. source() builds one
 * buffered counting source on first use and returns that same instance afterwards, so bytes are
 * counted once per body.
 */
package com.gartalor.lite.service;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener =  listener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            // Caching matters: building a second wrapper would start its own totalBytesRead at 0.
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source){
            long totalBytesRead = 0;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);

                // A read of -1 marks end of stream and adds nothing. Example: reads of 8192, then
                // 100, then -1 on an 8292-byte body report 8192, 8292, then 8292 with done true.
                // max is whatever the wrapped body reports, which is -1 when the length is
                // unknown.
                totalBytesRead += (bytesRead == -1)?0:bytesRead;
                ProgressResponseBody.this.listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }

}
