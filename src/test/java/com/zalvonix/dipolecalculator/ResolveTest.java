package com.zalvonix.dipolecalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResolveTest {

    private static final double C = 299792.458;

    @Test
    public void jPoleAndSlimJimScaleTheWavelengthByTheMonopoleFactor() {
        // λ 2000 over height 250 is 8: K = 0.9 + 0.005 * 2 = 0.91.
        assertArrayEquals(new double[] {2000, 1365, 455, 39.585, 45.5, 0.91},
                Resolve.Calculate_J(C / 2000, 250), 1e-9);
        assertArrayEquals(new double[] {2000, 1365, 455, 39.585, 45.5, 891.8, 18.2, 0.91},
                Resolve.Calculate_SlimJim(C / 2000, 250), 1e-9);
    }

    @Test
    public void monopoleFactorIsFixedOutsideItsTable() {
        assertEquals(0.7, Resolve.Calculate_GP(C / 2000, 1001)[3], 1e-9);
        assertEquals(0.99, Resolve.Calculate_GP(C / 2000, 0.19)[3], 1e-9);
        assertEquals(0.98, Resolve.Calculate_GP(C / 2000, 0.2)[3], 1e-9);
    }

    @Test
    public void dipoleFactorAndResistanceAreFixedAtTheTableEnds() {
        // Ratios just under 10 (and 20), at 1000000, and just over it.
        assertArrayEquals(new double[] {0.7, 50}, tail(Resolve.Calculate_LinearDipole(C / 2000, 201)), 1e-9);
        assertArrayEquals(new double[] {0.995, 72.91}, tail(Resolve.Calculate_LinearDipole(C / 2000, 0.002)), 1e-9);
        assertArrayEquals(new double[] {0.995, 73.0}, tail(Resolve.Calculate_LinearDipole(C / 2000, 0.0019)), 1e-9);
    }

    private static double[] tail(double[] linearDipole) {
        return new double[] {linearDipole[3], linearDipole[4]};
    }
}
