package app.fisheye.exception;

/**
 * A fisheye rendering step that failed, such as building a shader program.
 */
public class FisheyeException extends RuntimeException {

    public FisheyeException(String message) {
        super(message);
    }
}
