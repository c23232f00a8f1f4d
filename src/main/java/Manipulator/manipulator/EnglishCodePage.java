package Manipulator.manipulator;

class EnglishCodePage extends CodePageTable
{
    public EnglishCodePage()
    {
        int mappings[][] = {
            {0xC1, 8593, 0}, //up arrow
            {0xF9, 8226, 0}, //bullet
            {0xFA, 183, 0}, //middle dot
        };
        
        loadMappings(mappings);
    }
}
