package ss.com.bannerslider;

/**
 * Stand-in for the banner slider library, which no registry here serves. MainActivity only
 * declares a field of this type.
 */
public class Slider {
}
