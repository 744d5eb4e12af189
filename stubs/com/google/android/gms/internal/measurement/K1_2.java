// Stand-in for the measurement library's matrix projector: projects points through a 4x4 transform and widens bounds.
package com.google.android.gms.internal.measurement;

/**
 * b is a column-major 4x4 matrix and c holds left, right, top and bottom. a says the matrix is
 * affine, so w is taken as 1.
 */
public class K1_2 {
    public boolean a;
    public double[] b;
    public double[] c;

    public void a(double x, double y) {
        double projectedX = b[0] * x + b[4] * y + b[12];
        double projectedY = b[1] * x + b[5] * y + b[13];
        if (!a) {
            double w = b[3] * x + b[7] * y + b[15];
            projectedX /= w;
            projectedY /= w;
        }
        c[0] = Math.min(c[0], projectedX);
        c[1] = Math.max(c[1], projectedX);
        c[2] = Math.min(c[2], projectedY);
        c[3] = Math.max(c[3], projectedY);
    }
}
