/*
 * Turns a frequency and element sizes into antenna dimensions, with each public calculator
 * returning a double array whose slot order callers must know. Every calculator derives a
 * wavelength as speedOfLight divided by frequency. Most then scale it by a velocity factor from a
 * private table that interpolates linearly between neighbouring entries. No state is kept between
 * calls.
 */
package com.zalvonix.dipolecalculator;

public class Resolve {
    private static final double speedOfLight = 299792.458;

    // Velocity factor of a dipole, interpolated linearly from a table by wavelength/diameter ratio
    static private double vf_dipole (double wav){
        double vf = 0;
        int[] lambda = {10, 20, 30, 40, 50, 60, 80, 100, 200, 300, 400, 900, 2000, 5000, 10000, 1000000};
        double[] vfact = {0.75, 0.8, 0.85, 0.867, 0.88, 0.89, 0.9, 0.907, 0.93, 0.94, 0.95, 0.96, 0.97, 0.98, 0.985, 0.995};

        // Below the table the factor is 0.7, not the first entry 0.75. NaN passes both range
        // checks, leaves i at 0 and returns 0.
        if( wav < 10 ) {return 0.7;}
        else
        if( wav > 1000000 ) {return 0.995;}
        else {
            int i;
            // The scan stops at the first entry above wav, so lambda[i-1] <= wav < lambda[i]. For
            // wav 25, i is 2 and vf is 0.8 + 0.05/10*5 = 0.825. The i < 15 cap only acts when wav
            // is exactly 1000000.
            for (i = 0; wav >= lambda[i] && i < 15; i++) {}
            if (i > 0)
                vf = vfact[i-1] + (vfact[i]-vfact[i-1]) / (lambda[i]-lambda[i-1]) * (wav - lambda[i-1]);
        }
        return vf;
    }

    // Velocity factor of a monopole, interpolated linearly from a table by wavelength/height ratio
    static private double vf_monopole (double wav){
        double vf = 0;
        int[] lambda = {2, 4, 6, 10, 20, 100, 10000};
        double[] vfact = {0.72, 0.86, 0.9, 0.92, 0.94, 0.96, 0.98};

        if( wav < 2 ) {return 0.7;}
        else
        if( wav > 10000 ) {return 0.99;}
        else {
            int i;
            // For wav 8 the scan stops at i 3, giving 0.9 + 0.02/4*2 = 0.91.
            for (i = 0; wav >= lambda[i] && i < 6; i++) {}
            if (i > 0)
                vf = vfact[i-1] + (vfact[i]-vfact[i-1]) / (lambda[i]-lambda[i-1]) * (wav - lambda[i-1]);
        }
        return vf;
    }

    // Input resistance of a dipole, interpolated linearly from a table by wavelength/diameter ratio
    static private double ri_dipole (double wav){
        double Ri = 0;
        int[] lambda = {20, 30, 40, 50, 60, 80, 100, 200, 300, 400, 600, 1000, 2000, 5000, 10000, 20000, 1000000};
        double[] ri = {50, 50.5, 52, 53, 54, 55, 55.8, 58, 59.2, 60, 61, 62, 63.2, 64.3, 65, 67, 72.91};

        if ( wav < 20 ) {return 50;}
        else
        if ( wav > 1000000 ) {return 73.0;}
        else {
            int i;
            // For wav 45 the scan stops at i 3, giving 52 + 1/10*5 = 52.5.
            for (i = 0; wav >= lambda[i] && i < 16; i++) {}
            if (i > 0)
                Ri = ri[i-1] + (ri[i]-ri[i-1]) / (lambda[i]-lambda[i-1]) * (wav - lambda[i-1]);
        }
        return Ri;
    }

    /**
     * Valid for arg >= 1. Below that the square root is taken of a negative number and the result
     * is NaN.
     */
    private static double acosh(double arg) {
        return Math.log(arg+Math.sqrt(arg*arg-1));
    }

    /**
     * Slots: [0] wavelength, [1] half wavelength times velocity factor, [2] wavelength/75, [3]
     * velocity factor, [4] input resistance. A size of 0 makes the ratio Infinity, which selects
     * the top values 0.995 and 73.0.
     */
    public static double[] Calculate_LinearDipole (double frequency, double size) {
        double[] result = new double[5];

        double lambda = speedOfLight / frequency;
        double size_effective = lambda / 2;
        double ratio = lambda / size;
        double vf = vf_dipole(ratio);
        size_effective = size_effective * vf;
        double ri = ri_dipole(ratio);

        result[0] = lambda;
        result[1] = size_effective;
        result[2] = lambda/75;
        result[3] = vf;
        result[4] = ri;
        return result;
    }

    public static double[] Calculate_FoldedDipole (double frequency, double outside_diam, double recv_diam) {
        double vf;
        double lambda;
        double ratio;
        double distance = 0;
        double size_effective;
        double[] result = new double[6];
        lambda = speedOfLight / frequency;
        // With outside 10 and recv 30 the root is 20, so wavelength 2000 gives ratio 100 and
        // velocity factor 0.907.
        ratio = (lambda/Math.sqrt((outside_diam)*(outside_diam + recv_diam)));
        vf = vf_dipole(ratio);
        size_effective = lambda / 2;
        size_effective = size_effective * vf;
        // This goes negative when the diameters exceed the shortened length.
        distance = size_effective - recv_diam - (2*outside_diam);

        result[0] = speedOfLight / frequency;
        result[1] = size_effective;
        result[2] = lambda/75;
        result[3] = distance;
        result[4] = vf;                 //velocity factor
        // The acosh argument reduces to 2*((outside+recv)/outside)^2 - 1, which is at least 1 for
        // positive diameters. Outside 1 and recv 1 give acosh(7) ≈ 2.634 and a result of about
        // 157.9.
        result[5] = 59.95844171100973 * acosh((4*(outside_diam + recv_diam) * (outside_diam + recv_diam) - outside_diam * outside_diam - outside_diam * outside_diam)/ (2 * outside_diam * outside_diam));
        return result;
    }

    /**
     * Slots: [0] wavelength, [1] quarter wave times velocity factor, [2] radial 7 percent longer,
     * [3] velocity factor.
     */
    public static double[] Calculate_GP (double frequency, double height) {
        double[] result = new double[4];
        double lambda = speedOfLight / frequency;
        double vf = vf_monopole(lambda/height);
        double element_height = (lambda /4) *vf;
        double element_radial = element_height * 1.07;

        result[0] = lambda;
        result[1] = element_height;
        result[2] = element_radial;
        result[3] = vf;
        return result;
    }

    /**
     * Every length is wavelength times velocity factor times a fixed fraction, so the element is
     * always three times the height. The factor lands in slot [5].
     */
    public static double[] Calculate_J (double frequency, double height){
        double[] result = new double[6];
        double lambda = speedOfLight / frequency;
        double vf = vf_monopole(lambda/height);
        double element_length = lambda * vf *0.75;
        double element_height = lambda * vf *0.25;
        double feed_length = lambda * 0.021750 * vf;
        double feed_diam = 0.025 * lambda * vf;

        result[0] = lambda;
        result[1] = element_length;
        result[2] = element_height;
        result[3] = feed_length;
        result[4] = feed_diam;
        result[5] = vf;
        return result;
    }

    /**
     * Shares the first four slots and fractions of Calculate_J, then adds 0.49 and 0.01 fractions,
     * so the velocity factor moves to [7].
     */
    public static double[] Calculate_SlimJim (double frequency, double height){
        double[] result = new double[8];
        double element_length;
        double element_height;
        double lambda = speedOfLight / frequency;
        double vf = vf_monopole(lambda/height);

        element_length = 0.75 * lambda * vf;
        element_height = 0.25 * lambda * vf;

        result[0] = lambda;
        result[1] = element_length;
        result[2] = element_height;
        result[3] = 0.02175 * lambda * vf;
        result[4] = 0.025 * lambda * vf;
        result[5] = 0.49 * lambda * vf;
        result[6] = 0.01 * lambda * vf;
        result[7] = vf;
        return result;
    }

    public static double[] Calculate_Discone (double frequency){
        // Math.round returns a long, so 600/10 is integer division giving 60, which is then
        // widened to 60.0.
        double angle = Math.round(600.0)/10;
        double lambda = speedOfLight/frequency;

        double a = lambda / 5;
        // Uses frequency directly rather than the wavelength. Frequency 100 gives L 720, r about
        // 831.38 and w about 33.26.
        double L = 72000/frequency;
        double r = L/0.866025403785;
        double w = r / 25;
        double fMax = 4.25*frequency;
        // Rounds to the nearest 10. At 100 MHz, fMinOpt = 120 and fMaxOpt = 290.
        double fMinOpt = 10 * Math.round(0.1175 * frequency);
        double fMaxOpt = 10 * Math.round(0.2925 * frequency);
        double[] result = new double[11];

        result[0] = lambda;
        result[1] = angle;
        result[2] = a;
        result[3] = a/0.7;
        result[4] = w;
        result[5] = L;
        result[6] = r;
        result[7] = 0.3 * w;
        result[8] = fMax;
        result[9] = fMinOpt;
        result[10] = fMaxOpt;
        return result;
    }

    public static double[] Calculate_Bowtie (double frequency){
        double[] result = new double[5];
        double lambda = speedOfLight / frequency;
        // All three dimensions are fixed fractions of the wavelength, so they shrink as frequency
        // rises, while bandwidth grows with it (17.755 at frequency 100).
        double width = 0.3105486470619631 * lambda;
        // Always exactly half of width.
        double height = 0.1552743235309816 * lambda;
        double gap = 0.0163446656348402 * lambda;
        double bandwidth = frequency * 0.17755;

        result[0] = lambda;
        result[1] = width;
        result[2] = height;
        result[3] = gap;
        result[4] = bandwidth;

        return result;
    }

    /**
     * Reads a typed number, with a decimal comma taken as a point. Text that is no number, such as
     * a lone separator, gives NaN.
     */
    public static double parse(String text) {
        try {
            // Every comma becomes a point, so "1,234.5" becomes "1.234.5" and gives NaN. Null text
            // throws NullPointerException, which is not caught.
            return Double.parseDouble(text.replace(',', '.'));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

}
