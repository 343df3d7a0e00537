package org.jacoco.core.analysis;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import build.BuildInfo;
import bytecode.ClassParser;
import bytecode.ClassVisitor;
import checksum.HashCalculator;
import execution.ExecutionRecord;
import execution.ProbeSource;
import impl.ClassInfoImpl;
import impl.ClassTracker;
import impl.ProbeFilter;
import probe.ClassNodeAdapter;
import stream.ClassHeaderReader;
import stream.StreamReader;
import stream.StreamWrapper;
import support.ClassParserFactory;
import text.StringAppender;

/**
 * Analyzes execution data and class files and dispatches the results to a
 * {@link f_2}.
 */
public class a_2 {

    /**
     * Execution data is looked up by class id; its classNames set is checked when no id matches.
     */
    public final ProbeSource a;
    public final f_2 b;
    /**
     * One tracker is shared by every probe filter this analyzer creates.
     */
    public final ClassTracker c;

    /**
     * Creates a new analyzer reporting to the given output.
     *
     * @param executionData execution data
     * @param sink output of the analysis
     */
    public a_2(final ProbeSource executionData, final f_2 sink) {
        this.a = executionData;
        this.b = sink;
        this.c = new ClassTracker();

    }

    /**
     * Returns the output of the given analyzer.
     */
    public static f_2 a(final a_2 analyzer) {
        return analyzer.b;
    }

    /**
     * 遍历文件及其子目录下的所有文件
     * Analyzes all classes found in the given input folder.
     */
    public int b(final File file) throws IOException {
        int count = 0;
        if (file.isDirectory()) {
            for (final File f : file.listFiles()) {
                count += b(f);
            }
        } else {
            final InputStream in = new FileInputStream(file);
            try {
                count += c(in, file.getPath());
            } finally {
                in.close();
            }
        }
        return count;
    }

    /**
     * Analyzes the given input stream.
     *
     * @param input  input data
     * @param location a description of the source of the input used in
     *  exception messages
     * @param location 描述输入源的信息，用于异常消息
     * @return number of class files found, <code>0</code> if the stream has
     *         not been recognized
     */
    public int c(final InputStream input, final String location) throws IOException {
        final ClassHeaderReader h;
        try {
            h = new ClassHeaderReader(input);
        } catch (final IOException e) {
            throw k(location, e);
        }

        // Nested formats call back into c, so a zip inside a gzip or a jar inside a zip is
        // unpacked to any depth. An unrecognized header returns 0.
        final int target = h.header;
        if (target == 0xCAFEBABE) { // class file
            e(h.input, location);
            return 1;
        } else if (target == 0x504B0304) { // zip
            return j(h.input, location);
        } else if (target == 0x1F8B0000) { // gzip
            return h(h.input, location);
        } else if (target == 0xCAFED00D) { // pack200
            return i(h.input, location);
        }
        return 0;
    }

    /**
     * Splits paths on File.pathSeparator and resolves each entry against base. An empty string
     * analyzes nothing and returns 0.
     */
    public int d(String paths, File base) throws IOException {
        int count  = 0;
        StringTokenizer orignalPaths = new StringTokenizer(paths, File.pathSeparator);
        while (orignalPaths.hasMoreTokens()) {
            count += b(new File(base, orignalPaths.nextToken()));
        }
        return count;
    }


    /**
     * Reads the given input stream and analyzes it as a raw VM class file.
     *
     * @param input bytecode stream
     * @param location location string for exceptions
     * @throws IOException in case of unexpected error when processing the
     *         input data
     */
    public void e(final InputStream input, final String location) throws IOException {
        final byte[] buffer;
        try {
            buffer = StreamReader.readFully(input);
        } catch (final IOException e) {
            throw k(location, e);
        }
        g(buffer, location);
    }

    /**
     * Analyzes the given class input data.
     * @param buffer  byte contents of the class file
     * @param location a description of the source of the input used in
     *  exception messages
     * @throws IOException in case of unexpected error when processing the
     *         input data
     */
    public void g(final byte[] buffer, final String location) throws IOException {
        // Runtime failures from parsing are rethrown as an IOException that names the location.
        try {
            f(buffer);
        } catch (final RuntimeException e) {
            throw k(location, e);
        }
    }

    public final void f(final byte[] source) {
        // The id is a checksum of the raw bytes, so identical class bytes always map to the same
        // execution record.
        final long classId = HashCalculator.checksum(source); // 根据class文件的内容计算 classId
        final ClassParser classParser = ClassParserFactory.createParser(source);
        // Synthetic classes are not analyzed.
        if ((classParser.getAccess() & 0x1000) != 0) return;
        // Module info classes are not analyzed.
        if ((classParser.getAccess() & 0x8000) != 0) return;
        classParser.accept(l(classId, classParser.getClassName()), 0);
    }

    public final int j(final InputStream input, final String location) throws IOException {
        int count = 0;
        final ZipInputStream zip = new ZipInputStream(input);
        // Reads entries until getNextEntry returns null. Each entry is reported as location@name,
        // for example "lib.jar@a/B.class", so nested archives build a chained location.
        for (ZipEntry entry = m(zip, location); entry != null; entry = m(zip, location)) {
            final String entryName = StringAppender.builder(location, "@").append(entry.getName()).toString();
            count += c(zip, entryName);
        }
        return count;
    }

    public final ZipEntry m(final ZipInputStream zip, final String location) throws IOException {
        try {
            return zip.getNextEntry();
        } catch (final IOException e) {
            throw k(location, e);
        }
    }

    public final int h(final InputStream input, final String location) throws IOException {
        final GZIPInputStream gzipInput;
        try {
            gzipInput = new GZIPInputStream(input);
        } catch (final IOException e) {
            throw k(location, e);
        }
        return c(gzipInput, location);
    }

    public final int i(final InputStream input, final String location) throws IOException {
        final InputStream unpackedInput;
        try {
            unpackedInput = StreamWrapper.unpack(input);
        } catch (final IOException e) {
            throw k(location, e);
        }
        return c(unpackedInput, location);
    }

    /**
     * The message carries the location and build info; the original exception is kept as the
     * cause.
     */
    public final IOException k(final String location, final Exception cause) {
        final IOException ex = new IOException(String.format("Error while analyzing %s with JaCoCo %s/%s.", location, BuildInfo.version, BuildInfo.commitId));
        ex.initCause(cause);
        return ex;
    }

    public final ClassVisitor l(final long classId, final String signature) {
        boolean[] p = null;
        boolean noMatch = false;
        final ExecutionRecord data = a.get(classId);
        // With no record for this id, noMatch is true only when the same class name was recorded
        // under another id. Probes stay null, meaning no execution data.
        if (data == null) {
            noMatch = a.classNames.contains(signature);
        } else {
            p = data.probes;
        }
        final ClassInfoImpl classInfo = new ClassInfoImpl(signature, classId, noMatch);
        ProbeFilter filter = new ProbeFilter(classInfo, p, c) {
            @Override
            public void finish() {
                // The class is handed to the sink only after the superclass has finished.
                super.finish();
                a_2.this.b.a(classInfo);
            }
        };
        return new ClassNodeAdapter(filter, false);
    }
}
