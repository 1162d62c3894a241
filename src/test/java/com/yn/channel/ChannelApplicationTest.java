/*
 * Runs main with two ids while capturing standard output, and expects each id printed back on its
 * own line, in argument order.
 */
package com.yn.channel;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class ChannelApplicationTest {

    @Test
    public void createsAndLoadsFiles() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured));
        try {
            ChannelApplication.main(new String[] {"a", "b"});
        } finally {
            // Restoring in finally keeps System.out intact even if main throws.
            System.setOut(out);
        }
        assertEquals("a\nb\n", captured.toString());
    }

}
