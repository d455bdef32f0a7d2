/*
 * Interpolator that moves a position with a damped spring. reset sets the starting state and
 * parameters. Each getInterpolation call advances the simulation by the change in input since the
 * last call and returns the new position. Each advance is split into substeps based on stiffness
 * and mass, and flags can reflect the position off 0 and off 1. isSettled compares the spring's
 * energy with the tolerance.
 */
package unnamed;

public class SpringInterpolator implements MotionInterpolator {
    public double target;
    /**
     * Stays 0.5 until reset. It is used as the velocity damping coefficient, which is divided by
     * mass.
     */
    public double dampingRatio = 0.5d;
    public boolean settled = false;
    public float position;
    public float velocity;
    public double initialValue;
    public float lastInput;
    public double stiffness;
    public float mass;
    public float tolerance;
    public int flags = 0;

    @Override
    public float getVelocity() {
        // Always reports zero, whatever the simulated velocity is.
        return 0.0F;
    }

    @Override
    public boolean isSettled() {
        // Settled when sqrt((m·v² + k·l²)/k) is within tolerance, where l is the distance from the
        // target. With zero velocity this equals |l|, so l = 0.01 gives 0.01. A stiffness of 0
        // yields NaN or infinity, so the spring never reports settled.
        double l = this.position - this.target;
        double k = this.stiffness;
        double v = this.velocity;
        double energy = (v * v * this.mass) + (k * l * l);
        double error = Math.sqrt(energy / k);
        return error <= this.tolerance;
    }

    public final void integrate(double diff) {
        double k = this.stiffness;
        double b = this.dampingRatio;
        // Substeps grow with stiffness and shrink as the delta grows. Example: k=100, m=1,
        // diff=0.1 gives 9/4 + 1 = 3.25, so 3 steps. A zero delta takes no steps.
        if (diff == 0) {
            return;
        }
        // Any negative delta makes the expression less than 1, so it truncates to zero or below
        // and no step runs.
        int iterations = (int) (9.0 / (Math.sqrt(k / this.mass) * diff * 4.0) + 1.0);
        // The delta is split equally across the substeps.
        double dt = diff / iterations;
        for (int i = 0; i < iterations; i++) {
            float pos = this.position;
            double target = this.target;
            float vels = this.velocity;
            float mass = this.mass;
            // midpoint step of the damped spring
            double halfStepVelocity = vels + (-k * (pos - target) - vels * b) / mass * dt / 2.0;
            // The velocity change uses the force at the midpoint position pos +
            // dt·halfStepVelocity/2.
            double dv = (-(pos + dt * halfStepVelocity / 2.0 - target) * k - halfStepVelocity * b) / mass * dt;
            float newVelocity = this.velocity = (float) (vels + dv);
            // Position advances by the mean of the old and new velocities times dt.
            float newPosition = (float) (pos + (vels + dv / 2.0) * dt);
            this.position = newPosition;
            int flags = this.flags;
            // Bit 1 reflects off 0 and bit 2 reflects off 1, and both reverse the velocity. For
            // example, with bit 2 set a position of 1.2 becomes 0.8.
            if (flags > 0) {
                if ((newPosition < 0f) && ((flags & 1) == 1)) {
                    this.position = -newPosition;
                    this.velocity = -newVelocity;
                }
                // Read again because the lower reflection may have just changed the position.
                float reflected = this.position;
                if ((reflected > 1f) && ((flags & 2) == 2)) {
                    this.position = 2f - reflected;
                    this.velocity = -this.velocity;
                }

            }
        }
    }

    public void reset(float currentPos, float target, float velocity,
                      float mass, float stiffness, float damping, float tolerance,
                      int boundaryReflection) {
        this.target = target;
        this.dampingRatio = damping;
        this.settled = false;
        this.position = currentPos;
        this.initialValue = velocity;
        this.velocity = velocity;
        this.stiffness = stiffness;
        this.mass = mass;
        this.tolerance = tolerance;
        this.flags = boundaryReflection;
        // Resetting the input clock means the next getInterpolation delta is measured from 0.
        this.lastInput = 0;
    }

    @Override
    public float getInterpolation(float input) {
        // Integrates the change since the previous call. The first call after reset integrates the
        // whole input from 0, so inputs 0.3 then 0.5 integrate 0.3 and then 0.2.
        integrate(input - this.lastInput);
        this.lastInput = input;
        return this.position;
    }
}
