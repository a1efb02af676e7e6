// Stand-in for the image slider's DescriptionAnimation: accepted by the slider and ignored.
package com.daimajia.slider.library.Animations;

public class DescriptionAnimation {
}
