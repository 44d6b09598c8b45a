// This class will be used to store the information of particles
public class ParticleInformation {
    /**
     * Position and velocity are stored as plain ints with no range checks, and nothing here moves
     * the position by the velocity.
     */
    private int px;
    private int py;
    private int vx;
    private int vy;
    private int index;
    public ParticleInformation(int index, int px, int py, int vx, int vy) {
        this.index = index;
        this.px = px;
        this.py = py;
        this.vx = vx;
        this.vy = vy;
    }
    /**
     * Replaces all four motion values together; the index is set only by the constructor and stays
     * fixed afterwards.
     */
    public void updateInformation(int px, int py, int vx, int vy) {
        this.px = px;
        this.py = py;
        this.vx = vx;
        this.vy = vy;

    }

    public int getX(){
        return this.px;
    };
    public int getY(){
        return this.py;
    };
    public int getVX(){
        return this.vx;
    };
    public int getVY(){
        return this.vy;
    };
    public int getIndex(){
        return this.index;
    };
}
