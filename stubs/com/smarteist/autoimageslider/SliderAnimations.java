// Stand-in for com.smarteist.autoimageslider.SliderAnimations (Android Auto Image Slider, not
// served): the page transition a SliderView uses.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
