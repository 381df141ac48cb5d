/*
 * Camel processor, registered under the bean name that the routes call, that pauses the calling
 * thread for a random time to imitate a slow backend.
 */
package com.talnofen.backend.processor;

import java.util.concurrent.ThreadLocalRandom;

import org.apache.camel.Exchange;
import org.apache.camel.Processor;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component("simulatedDelay")
public class SimulatedDelayProcessor implements Processor {

    @Value("${cameleer.sample.simulate-delay:true}")
    private boolean enabled;

    @Override
    public void process(Exchange exchange) throws Exception {
        if (enabled) {
            // The upper bound is exclusive, so each wait lasts from 1 to 500 milliseconds.
            int delay = ThreadLocalRandom.current().nextInt(1, 501);
            Thread.sleep(delay);
        }
    }
}
