// Stand-in for Minecraft's 3D vector.
package net.minecraft.world.phys;

public class Vec3 {
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }
    public Vec3 m_82546_(Vec3 o) { return m_82520_(-o.f_82479_, -o.f_82480_, -o.f_82481_); }
    public Vec3 m_82490_(double f) { return new Vec3(f_82479_ * f, f_82480_ * f, f_82481_ * f); }
    public double m_82526_(Vec3 o) { return f_82479_ * o.f_82479_ + f_82480_ * o.f_82480_ + f_82481_ * o.f_82481_; }
    public double m_165925_() { return f_82479_ * f_82479_ + f_82481_ * f_82481_; }
    public double distanceToSqr(Vec3 o) { Vec3 d = m_82546_(o); return d.m_82526_(d); }

    public Vec3 m_82541_() {
        double length = Math.sqrt(m_82526_(this));
        return length < 1.0E-4 ? new Vec3(0, 0, 0) : m_82490_(1 / length);
    }

    /**
     * Prints three two-decimal numbers separated by spaces, while Minecraft's prints full values
     * in parentheses, separated by commas.
     */
    @Override public String toString() { return String.format("%.2f %.2f %.2f", f_82479_, f_82480_, f_82481_); }
}
