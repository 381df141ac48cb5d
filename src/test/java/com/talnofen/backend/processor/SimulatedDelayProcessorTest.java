/*
 * Loads only SimulatedDelayProcessor into a minimal Spring context and times five calls to its
 * simulatedDelay processor bean. With no property set, the calls must take some time. With the
 * simulate-delay switch off, they must finish almost at once.
 */
package com.talnofen.backend.processor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.camel.Processor;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.ApplicationContext;

class SimulatedDelayProcessorTest {

    private final ApplicationContextRunner runner = new ApplicationContextRunner()
        .withUserConfiguration(SimulatedDelayProcessor.class);

    @Test
    void delaysUnlessSwitchedOff() {
        // With the default setting, five calls must total at least 5 ms.
        runner.run(context -> assertTrue(millisForFiveCalls(context) >= 5));
        runner.withPropertyValues("cameleer.sample.simulate-delay=false")
            .run(context -> assertTrue(millisForFiveCalls(context) < 5));
    }

    private long millisForFiveCalls(ApplicationContext context) throws Exception {
        Processor delay = context.getBean("simulatedDelay", Processor.class);
        long start = System.nanoTime();
        for (int i = 0; i < 5; i++) {
            // A null exchange is passed, so the processor must not read the exchange.
            delay.process(null);
        }
        // Integer division truncates, so 4,900,000 ns counts as 4 ms and still passes the
        // switched-off check.
        return (System.nanoTime() - start) / 1_000_000;
    }
}
