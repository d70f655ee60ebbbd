package com.app.jianguyu.jiangxidangjian.testing;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Starts the backend stand-in (stubs/server/server.py) on a free loopback port with a fresh data
 * dir seeded from stubs/server/seed.json, and stops it on close.
 */
public final class BackendServer implements AutoCloseable {

    private final Process process;
    private final File data;
    private final int port;

    public BackendServer() throws IOException {
        // The script path is resolved against the basedir property, or against the working
        // directory when that property is unset.
        File script = new File(System.getProperty("basedir", "."), "stubs/server/server.py");
        data = Files.createTempDirectory("backend").toFile();
        // Port 0 lets the script bind any free port, and the inherited error stream puts its
        // errors into the test output.
        process = new ProcessBuilder("python3", script.getPath(), "--port", "0", "--data", data.getPath())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        // Blocks until the announcement line arrives or the output ends, discarding any earlier
        // lines.
        while ((line = out.readLine()) != null && !line.startsWith("LISTENING ")) {
        }
        if (line == null) {
            throw new IOException("backend stand-in did not start");
        }
        // A line such as "LISTENING 45123" gives port 45123.
        port = Integer.parseInt(line.substring("LISTENING ".length()).trim());
        // Keeps reading its later lines (the SMS it sends) so the pipe never fills.
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                }
            } catch (IOException ignored) {
            }
        });
        // As a daemon, the reader never keeps the JVM alive after the tests end.
        drain.setDaemon(true);
        drain.start();
    }

    public String baseUrl() {
        // The trailing slash lets callers append relative paths such as "saas/uaa/oauth/token".
        return "http://localhost:" + port + "/";
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        // The wait is bounded, so close returns after five seconds even if the process is still
        // running.
        process.waitFor(5, TimeUnit.SECONDS);
        for (File f : data.listFiles()) {
            f.delete();
        }
        data.delete();
    }
}
